/*
 * Stand-in for TUIKit's input-panel fragment (com.tencent.qcloud.tim.uikit.modules.chat.base.BaseInputFragment),
 * the base of the app's own panels.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import android.support.v4.app.Fragment;

public class BaseInputFragment extends Fragment {
}
