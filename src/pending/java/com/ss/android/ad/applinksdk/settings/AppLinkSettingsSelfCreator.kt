/*
 * The InstanceCreator used by the settings implementation; it declares no members itself.
 */
package com.ss.android.ad.applinksdk.settings

import core.InstanceCreator

class AppLinkSettingsSelfCreator : InstanceCreator
