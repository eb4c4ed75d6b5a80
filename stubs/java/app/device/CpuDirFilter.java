// Stand-in for the Tencent TMS/DK ad SDK (not served here): picks the cpuN entries of
// /sys/devices/system/cpu/.
package app.device;

import java.io.File;
import java.io.FileFilter;

public class CpuDirFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.getName().matches("cpu[0-9]+");
    }
}
