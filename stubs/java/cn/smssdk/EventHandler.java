// Stand-in for SMSSDK (cn.smssdk), which no registry serves: receives the outcome of each SMS code request.
package cn.smssdk;

public class EventHandler {
    public void afterEvent(int event, int result, Object data) {
    }
}
