/*
 * Runs a ServiceAction carried as a serializable extra of each incoming intent on the
 * IntentService worker thread. Null intents, a missing extra, an extra of another type and any
 * exception thrown are all ignored.
 */
package app.adweb;

import android.app.IntentService;
import android.content.Intent;

import ijk.mno.xyz.libs.adsbase.core.service.action.ServiceAction;

import java.io.Serializable;

/**
 * 执行Intent中传入的ServiceAction
 */
public class AdActionService extends IntentService {

	public AdActionService() {
		super("Android");
	}

	@Override
	protected final void onHandleIntent(Intent data) {
		if (data != null) {
			try {
				final Serializable object = data.getSerializableExtra(ServiceAction.EXTRA_KEY);

				if (object instanceof ServiceAction) {
					((ServiceAction) object).execute(this);
				}
			} catch (Throwable ignore) {
			}
		}
	}
}
