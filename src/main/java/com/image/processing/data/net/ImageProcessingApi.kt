/*
 * Retrofit interface that declares two suspend GET calls. Each returns a nullable envelope holding
 * a list of ResClassifyTypeModel. The first is queried by type and packetSha, the second by a
 * numeric typeId.
 */
package com.image.processing.data.net

import com.welsalia.base.net.convert.ResultConvert
import com.image.processing.data.bean.decal_bean.ResClassifyTypeModel

import retrofit2.http.GET
import retrofit2.http.Query

interface ImageProcessingApi {

    @ResultConvert()
    @GET("/resourceManage/app/resource_level/first")
    suspend fun getAllType(
        @Query("type") type: String,
        @Query("packetSha") packetSha: String,
    ): HttpOuterResult<List<ResClassifyTypeModel>>?

    @ResultConvert()
    @GET("/resourceManage/app/resource_level/seconds")
    suspend fun getSecondsRes(
        @Query("typeId") type: Long,
    ): HttpOuterResult<List<ResClassifyTypeModel>>?

}
