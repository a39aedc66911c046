package com.rainy.base.ahzy;

import androidx.databinding.MergedDataBinderMapper;

/** This module's data-binding mapper: its layouts are in the app's mapper, so it adds none. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
}
