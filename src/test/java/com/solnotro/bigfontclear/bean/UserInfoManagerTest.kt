/*
 * Checks that UserInfoManager keeps the global userBean across a reload. saveUseinfo stores it,
 * init reads it back into userBean, and clearUserInfo removes the stored copy, so a later init
 * leaves the fields empty.
 */
package com.solnotro.bigfontclear.bean

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserInfoManagerTest {

    @Test
    fun savedUserComesBackUntilCleared() {
        userBean = UserInfoBean().apply {
            nickName = "张三"
            phonenumber = "13800000004"
            dept = DeptBean().apply { deptName = "社区服务" }
        }
        UserInfoManager.saveUseinfo()
        // Replacing userBean with a blank object before init proves that the values come from
        // storage and not from the object still in memory.
        userBean = UserInfoBean()
        UserInfoManager.init()
        assertEquals("张三", userBean.nickName)
        assertEquals("13800000004", userBean.phonenumber)
        assertEquals("社区服务", userBean.dept?.deptName)

        UserInfoManager.clearUserInfo()
        userBean = UserInfoBean()
        UserInfoManager.init()
        assertNull(userBean.nickName)
    }
}
