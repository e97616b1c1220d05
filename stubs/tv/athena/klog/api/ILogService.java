// Stand-in for the athena log service contract (tv.athena.klog.api.ILogService): the log files the
// log framework has written, handed to feedback uploads.
package tv.athena.klog.api;

import java.io.File;
import java.util.List;

public interface ILogService {

    List<File> fileLogList();
}
