/*
 * Contact insert-intent key names for the first, second and third phone and email, indexed in that
 * order.
 */
package com.google.zxing.client.android;

import android.provider.ContactsContract.Intents.Insert;

// 联系人名片的电话、邮箱键
public final class Contents {
	public static final String[] PHONE_KEYS = {Insert.PHONE, Insert.SECONDARY_PHONE, Insert.TERTIARY_PHONE};
	public static final String[] EMAIL_KEYS = {Insert.EMAIL, Insert.SECONDARY_EMAIL, Insert.TERTIARY_EMAIL};
}
