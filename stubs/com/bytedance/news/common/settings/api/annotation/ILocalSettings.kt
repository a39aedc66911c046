// Stand-in for the settings framework's marker (com.bytedance.news.common.settings), which no
// registry here serves: a settings interface kept on the device only.
package com.bytedance.news.common.settings.api.annotation

interface ILocalSettings
