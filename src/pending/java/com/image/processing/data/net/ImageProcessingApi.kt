package com.image.processing.data.net

import com.welsalia.base.net.convert.ResultConvert
import com.image.processing.data.bean.decal_bean.ResClassifyTypeModel

import jl.t_2

/**
 * Both calls return a nullable wrapper, so callers must handle a null result as well as the
 * wrapper's code and msg.
 */
interface ImageProcessingApi {

    @ResultConvert()
    @jl.f_2("/resourceManage/app/resource_level/first")
    suspend fun getAllType(
        @t_2("type") type: String,
        @t_2("packetSha") packetSha: String,
    ): HttpOuterResult<List<ResClassifyTypeModel>>?

    @ResultConvert()
    @jl.f_2("/resourceManage/app/resource_level/seconds")
    suspend fun getSecondsRes(
        @t_2("typeId") type: Long,
    ): HttpOuterResult<List<ResClassifyTypeModel>>?

}
