// Stand-in for the settings framework's marker (com.bytedance.news.common.settings), which no
// registry here serves: a settings interface fetched from the settings server.
package com.bytedance.news.common.settings.api.annotation

interface ISettings
