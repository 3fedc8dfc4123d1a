/*
 * Holds the code, success flag, meid, message and keys array that Gson reads; equals, hashCode and
 * toString are overridden so the array is handled by content, not by reference.
 */
package com.obveren.content.network.response

import com.google.gson.annotations.SerializedName

data class UidResponse(
    @SerializedName("code") val code: Int = 0,
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("meid") val meId: String = "",
    @SerializedName("message") val message: String = "",
    @SerializedName("keys") val keysArray: Array<Any> = emptyArray()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UidResponse

        if (code != other.code) return false
        if (success != other.success) return false
        if (meId != other.meId) return false
        if (message != other.message) return false
        // Two arrays match when they have the same length and equal elements in the same order,
        // even if they are distinct instances.
        if (!keysArray.contentEquals(other.keysArray)) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each field in with multiplier 31; for example, code 0 and success false give
        // 31*0+1237 = 1237 before meId is added.
        var result = code
        result = 31 * result + success.hashCode()
        result = 31 * result + meId.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + keysArray.contentHashCode()
        return result
    }

    override fun toString(): String {
        // Prints the keys' elements rather than the array's identity.
        return "UidResponse(code=$code, success=$success, meId='$meId', message='$message', keysArray=${keysArray.contentToString()})"
    }
}
