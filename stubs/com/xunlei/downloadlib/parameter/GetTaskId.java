// Stand-in for the download engine's task handle (the engine is native and not served).
package com.xunlei.downloadlib.parameter;

public final class GetTaskId {

    public final long taskId;

    public GetTaskId(long taskId) {
        this.taskId = taskId;
    }
}
