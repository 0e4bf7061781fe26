/*
 * Holds one activity result with value equality over request code, result code and intent.
 * hashCode folds the fields by 31, with a null intent counting as 0. For request 2, result 1 and
 * no intent it gives (2*31+1)*31 = 1953.
 */
package com.ixlevio.common.base

import android.content.Intent

class ActivityResultData(
  val requestCode: Int,
  val resultCode: Int,
  var data: Intent?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActivityResultData) return false
    if (requestCode != other.requestCode) return false
    if (resultCode != other.resultCode) return false
    if (data != other.data) return false
    return true
  }

  override fun hashCode(): Int {
    var result = requestCode
    result = 31 * result + resultCode
    result = 31 * result + (data?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "ActivityResultModel(requestCode=$requestCode, resultCode=$resultCode, data=$data)"
  }
}
