// Stand-in for the download engine's helper (the engine is native and not served): keeps the
// tasks it runs; stopping one runs on a thread of its own.
package com.xunlei.downloadlib;

import com.xunlei.downloadlib.parameter.GetTaskId;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.dispatch.TaskRunner;

public final class XLTaskHelper {

    public final Map<Long, String> tasks = new ConcurrentHashMap<>();

    public void stopTask(GetTaskId id) {
        new Thread(new TaskRunner(this, id, 25)).start();
    }

    /** Stops the task and forgets it. */
    public static void stop(XLTaskHelper helper, GetTaskId id) {
        helper.tasks.remove(id.taskId);
    }
}
