/*
 * Copies cacheFile to saveFile via FileCopier.copy with an empty callback, returning its Boolean.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import fileutil.FileCopier
import java.io.File

suspend fun copyFile(cacheFile: File, saveFile: File): Boolean = FileCopier.copy(
    cacheFile,
    saveFile
) { }
