/*
 * Dismiss listener that clears all stored passwords through the native interface when its dialog
 * closes.
 */
package dialog.security;

import android.content.DialogInterface;

import com.tencent.open.web.security.JniInterface;

/**
 * 弹窗关闭时清除密码
 *
 */
public class PasswordClearListener implements DialogInterface.OnDismissListener {

   /**
    * 当前dialog对象
    */
   public final PasswordDialog owner;

   public PasswordClearListener(PasswordDialog passwordDialog) {
       this.owner = passwordDialog;
   }

   @Override
   public void onDismiss(DialogInterface dialogInterface) {
       try {
       	// The native clear runs only when this flag is set; any exception is swallowed so the
       	// dismissal still completes.
       	if (JniInterface.OooO00o) {
       		JniInterface.clearAllPWD();
       	}
       }catch(Exception e) {
       	// ignored
       }
   }
}
