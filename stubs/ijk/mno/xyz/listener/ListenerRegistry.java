// Stand-in: the ad SDK's ListenerRegistry is not served.
package ijk.mno.xyz.listener;
public class ListenerRegistry {
	public static ListenerRegistry getInstance() { return new ListenerRegistry(); }
	public void notifyClosed(android.content.Context c, int id) { android.util.Log.i("ListenerRegistry", "closed " + id); }
}
