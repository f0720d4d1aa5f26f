/*
 * Keeps the global userBean in a Preference-stored JSON string. init parses that string into
 * userBean when it is non-empty, and saveUseinfo writes userBean's JSON. clearUserInfo empties the
 * stored string but leaves userBean in memory unchanged.
 */
package com.solnotro.bigfontclear.bean

import com.google.gson.Gson
import com.hh.hhlib.kotlinev.util.toJson
import com.hh.hhlib.util.Preference

object UserInfoManager {
    var KEY_USER_INFO: String = "KEY_USER_INFO"


    private var userJson: String by Preference(KEY_USER_INFO, "")


    fun init() {
        if (userJson != ""){
            userBean = Gson().fromJson(userJson, UserInfoBean::class.java)
        }


    }
    //清除用户信息
    fun clearUserInfo(){
        userJson = ""
    }

    //保存用户信息
    fun saveUseinfo(){
        userJson = userBean.toJson()
    }

}
