package com.welsalia.base.arch

/** Why a list was (re)loaded. */
enum class LoadType {
    REFRESH,
    LOAD_MORE
}
