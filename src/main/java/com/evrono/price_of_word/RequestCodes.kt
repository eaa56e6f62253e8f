/*
 * The ordinal is used as the activity request code, so SAVE_ON_DEVICE sends 0.
 */
package com.evrono.price_of_word

enum class RequestCodes {
    SAVE_ON_DEVICE
}
