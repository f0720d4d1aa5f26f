/*
 * Holds the process-wide current user, which starts as an empty UserInfoBean.
 */
@file:JvmName("UserInfoBeanKt")

package com.solnotro.bigfontclear.bean

var userBean: UserInfoBean = UserInfoBean()
