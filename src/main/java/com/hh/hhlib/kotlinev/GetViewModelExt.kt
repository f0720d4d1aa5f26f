/*
 * Extension functions fetch ViewModels from the ViewModelProvider returned by the application,
 * which must be a BaseApp. The Activity and Fragment variants differ only in how they reach the
 * Application, and the A variants only narrow the bound to BaseViewModelH.
 */
package com.hh.hhlib.kotlinev

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.hh.hhlib.base.BaseApp
import com.hh.hhlib.base.BaseViewModelH
import java.lang.reflect.ParameterizedType

//返回泛型的VM
inline fun <reified VM : ViewModel> AppCompatActivity.getAppViewModel(): VM {
    val app = this.application as? BaseApp
    // The safe cast yields null for any other Application, so the failure surfaces as
    // NullPointerException, not ClassCastException.
    if (app == null) throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    return app.getAppViewModelProvider().get(VM::class.java)
}

//返回BaseViewModelH
inline fun <reified VM : BaseViewModelH> AppCompatActivity.getAppViewModelA(): VM {
    val app = this.application as? BaseApp
    if (app == null) throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    return app.getAppViewModelProvider().get(VM::class.java)
}

//返回泛型的VM
inline fun <reified VM : ViewModel> Fragment.getAppViewModel(): VM {
    // requireActivity throws IllegalStateException before the BaseApp check if the fragment is not
    // attached.
    val app = this.requireActivity().application as? BaseApp
    if (app == null) throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    return app.getAppViewModelProvider().get(VM::class.java)
}

//返回BaseViewModelH
inline fun <reified VM : BaseViewModelH> Fragment.getAppViewModelA(): VM {
    val app = this.requireActivity().application as? BaseApp
    if (app == null) throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    return app.getAppViewModelProvider().get(VM::class.java)
}

//反射获取父类的第一个泛型参数类型
fun <VM> getVmClazz(obj: Any): VM {
    // For class Foo : Base<BarVm>, this returns BarVm's Type. A non-generic direct superclass
    // makes the ParameterizedType cast throw.
    return (obj.javaClass.getGenericSuperclass() as ParameterizedType).getActualTypeArguments()[0] as VM
}
