/*
 * Mutable user profile whose fields all default to null, converted to and from JSON by
 * UserInfoManager.
 */
package com.solnotro.bigfontclear.bean

class UserInfoBean {
    var access_token: String? = null
    var avatar: String? = null
    var dept: DeptBean? = null
    var nickName: String? = null
    var phonenumber: String? = null
    var userId: String? = null
    var userName: String? = null
}
