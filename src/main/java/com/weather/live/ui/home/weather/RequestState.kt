/*
 * Models the stages of a weather data request as a sealed hierarchy: idle, about to start, in
 * progress, failed and completed. The companion holds plain Int codes, with failure reasons 0 to 3
 * and in-progress kinds 100 and 101. Because the codes are plain Ints, RequestingData and
 * RequestFailed accept any value.
 */
package com.weather.live.ui.home.weather

sealed class RequestState {

    companion object {
        /**
         * 没有网络
         */
        val ERROR_CODE_NETWORK_INAVABLE = 0


        /**
         * 定位失败
         */
        val ERROR_CODE_LOCATION = 1


        /**
         * 所有数据请求失败
         */
        val ERROR_CODE_DATA_ALl = 2

        /**
         * 预报数据 失败
         */
        val ERROR_CODE_DATA_FORECAST = 3


        /**
         * 正在定位
         */
        val REQUESTING_CODE_LOCATION = 100

        /**
         * 正在请求数据
         */
        val REQUESTING_CODE_DATA = 101
    }

    /**
     * 空闲
     */
    object IdleState : RequestState()

    /**
     * 即将开始请求
     */
    object StartRequestState : RequestState()

    /**
     * 正在请求
     * @param type 请求类型
     */
    data class RequestingData(val type: Int) : RequestState()

    /**
     * 请求失败
     */
    data class RequestFailed(val code: Int) : RequestState()

    /**
     * 请求完成
     * @param success 是否全部请求成功
     */
    data class RequestDataCompleted(val success: Boolean) : RequestState()

}
