// Stand-in for the push SDK's operation result (cn.jpush.android.api.JPushMessage) given to JPushMessageReceiver;
// the app reads nothing from it.
package cn.jpush.android.api;

/**
 * Empty in this stub; the real class carries the alias, sequence and error code of the operation.
 */
public class JPushMessage {
}
