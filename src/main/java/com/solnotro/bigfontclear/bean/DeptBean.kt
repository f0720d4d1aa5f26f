/*
 * Mutable department name, nested in UserInfoBean as dept.
 */
package com.solnotro.bigfontclear.bean

class DeptBean {

    var deptName: String? = null
}
