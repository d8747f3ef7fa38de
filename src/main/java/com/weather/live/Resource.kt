/*
 * Pairs a value with a Status and an optional message so callers can tell loading, success and
 * error apart. Equality and hashing use all three fields, and each factory fixes the status.
 */
package com.weather.live

class Resource<T> constructor(val status: Status, val data: T?, val message: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares the exact runtime class, so a subclass instance never equals a Resource.
        if (other == null || Resource::class.java != other.javaClass) return false

        other as Resource<*>

        if (status != other.status){
            return false
        }

        if (message != other.message){
            return false
        }

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = status.hashCode()
        // A null message or null data hashes as 0, which agrees with equals treating two nulls as
        // equal.
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (data?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\''.toString() +
                ", data=" + data +
                '}'.toString()
    }

    companion object {

        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        //使用默认参数
        fun <T> error(msg: String? = null, data: T? = null): Resource<T> {
            // Both arguments default to null, so error() alone gives an error with no message and
            // no data.
            return Resource(Status.ERROR, data, msg)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            return Resource(Status.LOADING, data, null)
        }
    }
}
