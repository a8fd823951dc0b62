// Stand-in: the ad SDK's ThreadExecutor is not served.
package ijk.mno.xyz.libs.thread;
public class ThreadExecutor {
	public static void execute(Runnable r) { new Thread(r).start(); }
}
