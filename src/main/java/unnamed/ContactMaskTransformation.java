/*
 * Inherits PasswordTransformationMethod unchanged, so text it is applied to shows as mask dots;
 * both constructor arguments are ignored.
 */
package unnamed;

import android.text.method.PasswordTransformationMethod;

import net.nornenex.app.event.view.activity.DetailLeaderInfoActvity;

/**
 * 非活动成员的手机、紧急联系电话和保单号以掩码显示
 */
public class ContactMaskTransformation extends PasswordTransformationMethod {

	public ContactMaskTransformation(DetailLeaderInfoActvity activity, Object access) {
	}
}
