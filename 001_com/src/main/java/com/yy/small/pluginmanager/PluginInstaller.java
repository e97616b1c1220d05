/*
 * Installs a plugin archive into a destination folder in this order: the apk is linked or copied,
 * native libraries are placed, an empty AndroidManifest.xml is created, and an INSTALLED flag file
 * is written last. Native libraries come either from the host plugin folder, whose files are named
 * soName_id.so, or from the apk itself. The host folder lookup can use a static map filled by
 * loadHostSoMap; without it, installSoFromHost scans the folder each time.
 */
package com.yy.small.pluginmanager;

import com.yy.small.pluginmanager.file.FileUtils;
import com.yy.small.pluginmanager.file.NativeLibraryHelperCompat;
import com.yy.small.pluginmanager.logging.Logging;
import com.yy.small.pluginmanager.utils.PluginABIUtil;
import com.yy.small.statistics.PluginLifecycleHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PluginInstaller {

    private static String TAG = "PluginInstaller";
    private static String INSTALLED_FLAG_FILE = "INSTALLED";
    /**
     * Cached on the first getPluginDir call; the same folder holds the host native libraries.
     */
    private static String pluginDir;

    public static String SO_FLAG_FILE = "SoFlag";

    // <插件ID, lib库名List>
    private static HashMap<String, List<String>> hostSoMap = new HashMap<>();
    /**
     * Set only after loadHostSoMap has scanned an existing folder. installSoFromHost uses the map
     * only when this is set and the map is non-empty.
     */
    private static AtomicBoolean hostSoMapLoaded = new AtomicBoolean(false);

    private static boolean isInstalled(String destPath) {
        return new File(destPath, INSTALLED_FLAG_FILE).exists();
    }

    /**
     * Skips the work when the INSTALLED flag exists and force is false. Otherwise it wipes and
     * recreates destPath, then runs the apk, native library and manifest steps in that order; &&
     * stops at the first failure. Any exception yields false.
     */
    static boolean installPlugin(File pluginFile, String destPath, PluginInfo pluginInfo, boolean loadHostSo, boolean force) {
        try {
            File destDir = new File(destPath);
            boolean installed = isInstalled(destPath);
            Logging.info(TAG, "install plugin, installed: %b, force: %b, dest path: %s", installed, force, destPath);
            if (installed && !force) {
                Logging.info(TAG, "Plugin flag file exists, skip.");
                return installed;
            } else {
                PluginLifecycleHelper.onInstallStart(pluginInfo.packageName);
                prepareInstallDir(destDir);
                boolean result = installApk(pluginFile, destDir, pluginInfo)
                        && installSo(pluginFile, destPath, pluginInfo, loadHostSo)
                        && installManifest(pluginFile, destPath);
                PluginLifecycleHelper.onInstallFinish(pluginInfo.packageName, result);
                // The flag is written only after all three steps succeed, so a failed or
                // interrupted install leaves no flag and the next call installs again.
                return result && new File(destPath, INSTALLED_FLAG_FILE).createNewFile();
            }
        } catch (Exception e) {
            Logging.errorWithThrowable(TAG, "install plugin error", e);
            return false;
        }
    }

    private static boolean installSo(File pluginFile, String destPath, PluginInfo pluginInfo, boolean loadHostSo) {
        boolean result;
        if (loadHostSo) {
            result = installSoFromHost(destPath, pluginInfo);
        } else {
            result = installSoFromPluginApk(pluginFile, destPath);
        }

        // SoFlag marks that native libraries were placed; failing to create it is only logged and
        // does not change the result.
        if (result) {
            File soFlag = new File(destPath, SO_FLAG_FILE);
            if (!soFlag.exists()) {
                try {
                    soFlag.createNewFile();
                } catch (Exception e) {
                    Logging.error(TAG, "installPluginSo create soFlag error");
                }
            }
        }

        return result;
    }

    /**
     * 从插件apk包中安装lib库文件
     */
    @SuppressWarnings("all")
    private static boolean installSoFromPluginApk(File pluginFile, String destPath) {
        long start = System.currentTimeMillis();
        //新版本插件安装，so库文件从apk中释放出来
        if (!unzipSo(pluginFile, destPath)) {
            //旧类插件，解压所有的lib儿库文件
            if (!FileUtils.unzipFolder(pluginFile, "lib", destPath)) {
                Logging.error(TAG,
                        "install plugin failed by installing plugin so, src: %s, dest: %s",
                        pluginFile.getPath(), destPath);
                return false;
            }
        }
        long duration = System.currentTimeMillis() - start;
        Logging.info(TAG,"install plugin so from plugin apk: %s take time %d", pluginFile.getPath(), duration);

        return true;
    }

    /**
     * 优化so解压流程，分平台，分CPU架构拷贝特定so文件。
     */
    private static boolean unzipSo(File pluginFile, String destPath) {
        long start = System.currentTimeMillis();
        // The ABI name picks both the subfolder copied from the apk and the lib/<abi> folder under
        // destPath.
        String ost = PluginABIUtil.getCpuAbi().toString();
        File libdir = new File(destPath, "lib");
        // mkdir failures are only logged; the copy below then fails or leaves the folder empty.
        if (!libdir.exists() && !libdir.mkdir()) {
            Logging.error(TAG, "make dir in unzip failed: %s", libdir);
        }
        File abiPathFile = new File(libdir, ost);
        if (!abiPathFile.exists() && !abiPathFile.mkdir()) {
            Logging.error(TAG, "make dir in unzip failed: %s", abiPathFile);
        }
        boolean result = NativeLibraryHelperCompat.copyNativeBinaries(pluginFile, ost, abiPathFile);
        String[] list = abiPathFile.list();
        // An empty folder counts as failure even when the copy reported success, e.g. an apk with
        // no libraries for this ABI; the caller then falls back to unzipping the whole lib folder.
        if (list == null || list.length == 0) {
            result = false;
        }
        long duration = System.currentTimeMillis() - start;
        Logging.info(TAG,"install plugin so from plugin apk-opt: %s result:%b take time:%d", pluginFile.getPath(), result, duration);
        return result;
    }

    /**
     * 统计插件与so的对应关系
     */
    public static void loadHostSoMap() {
        long start = System.currentTimeMillis();
        File hostSoDir = new File(getPluginDir());
        if (hostSoDir.exists() && hostSoDir.isDirectory()) {
            File[] subFiles = hostSoDir.listFiles();
            for (File subFile : subFiles) {
                // Drops the last three characters and splits at the last underscore:
                // libfoo_bar_12.so gives soName libfoo_bar and key 12. libfoo.so has no underscore
                // and libfoo_bar.so has a non-numeric tail, so both are skipped.
                String libName = subFile.getName().substring(0, subFile.getName().length() - 3);
                int index = libName.lastIndexOf("_");
                if (index != -1) {
                    String pluginVersion = libName.substring(index + 1, libName.length());
                    String soName = libName.substring(0, index);
                    try {
                        // Only checks that the tail is numeric; the key stays the original string,
                        // so 012 matches only an id of 012.
                        Integer.parseInt(pluginVersion);
                    } catch (NumberFormatException nfe) {
                        pluginVersion = null;
                    }
                    if (pluginVersion != null) {
                        List<String> soNames = hostSoMap.get(pluginVersion);
                        if (soNames == null) {
                            soNames = new ArrayList<>();
                        }
                        soNames.add(soName);
                        hostSoMap.put(pluginVersion, soNames);
                    }
                }
            }
            hostSoMapLoaded.getAndSet(true);

            long duration = System.currentTimeMillis() - start;
            Logging.info(TAG, " stat host soMap ,take time: %d , soSize: %d", duration, hostSoMap.size());
        }
    }

    /**
     * 安装宿主中对应的lib库文件，硬链接操作。
     */
    private static boolean installSoFromHost(String destPath, PluginInfo pluginInfo) {
        long start = System.currentTimeMillis();
        boolean optLoad = false;
        boolean result = true;
        File hostSoDir = new File(getPluginDir());
        // Fast path: the prebuilt list is looked up by pluginInfo.id instead of scanning the
        // folder. An id with no entry links nothing and still returns true.
        if (hostSoMapLoaded.get() && hostSoMap.size() > 0) {
            //优化流程，用直接根据插件版本号Id，拷贝相关联的so库，把所有的相关ost库都拷贝
            List<String> soNames = hostSoMap.get(pluginInfo.id);
            optLoad = true;
            if (soNames != null) {
                for (String soName : soNames) {
                    // Each soName_id.so in the host folder becomes soName.so under the plugin's
                    // ABI lib path; for id 12, libfoo_12.so is linked to
                    // <dest>/<abiLibPath>/libfoo.so.
                    String destDest = destPath + File.separator + PluginABIUtil.getAbiLibPath() + File.separator
                            + soName + ".so";
                    File destFile = new File(destDest);
                    if (!destFile.getParentFile().exists()) {
                        destFile.getParentFile().mkdirs();
                    }
                    File soFile = new File(hostSoDir, soName + "_" + pluginInfo.id + ".so");
                    if (soFile.exists()) {
                        if (!FileUtils.linkOrCopyFile(soFile, destFile)) {
                            result = false;
                        }
                    } else {
                        // A missing host file is only logged and does not count as a failure.
                        Logging.info(TAG, "so not exist==" + soFile.getName());
                    }
                }
            }
        } else if (hostSoDir.exists() && hostSoDir.isDirectory()) {
            File[] subFiles = hostSoDir.listFiles();
            for (File subFile : subFiles) {
                String libName = subFile.getName().substring(0, subFile.getName().length() - 3);
                int index = libName.lastIndexOf("_");
                String pluginVersion = null;
                if (index != -1) {
                    pluginVersion = libName.substring(index + 1, libName.length());
                    String soName = libName.substring(0, index);
                    try {
                        Integer.parseInt(pluginVersion);
                    } catch (NumberFormatException nfe) {
                        pluginVersion = null;
                    }
                    if (pluginVersion != null) {
                        if (pluginInfo.id.equals(pluginVersion)) {
                            String destDest = destPath + File.separator + PluginABIUtil.getAbiLibPath() + File.separator
                                    + soName + ".so";
                            File destFile = new File(destDest);
                            if (!destFile.getParentFile().exists()) {
                                destFile.getParentFile().mkdirs();
                            }
                            if (!FileUtils.linkOrCopyFile(subFile, destFile)) {
                                result = false;
                            }
                        }
                    }
                }
            }
        }

        long duration = System.currentTimeMillis() - start;
        Logging.info(TAG, " install plugin so from host lib : %s ,take time: %d, isopt: %s", pluginInfo.packageName, duration, String.valueOf(optLoad));
        return result;
    }

    private static boolean installManifest(File pluginFile, String destPath) {
        File manifestFile = new File(destPath, "AndroidManifest.xml");
        // createNewFile returns false when the file exists, so any old manifest is removed first;
        // the result is a new, empty file.
        if (manifestFile.exists()) {
            manifestFile.delete();
        }

        Logging.info(TAG, "installPluginManifest: %s", manifestFile.getPath());
        boolean created = false;

        try {
            created = manifestFile.createNewFile();
        } catch (IOException e) {
            Logging.errorWithThrowable(TAG, "installPluginManifest failed", e);
        }

        return created;
    }

    private static boolean installApk(File pluginFile, File destDir, PluginInfo remote) {
        // The destination name comes from the package name, so com.a.b becomes libcom_a_b.apk.
        File destFile = new File(destDir, getApkFileName(remote));
        long start = System.currentTimeMillis();
        if (!FileUtils.linkOrCopyFile(pluginFile, destFile)) {
            Logging.error(TAG, "install plugin failed by installing plugin apk, src: %s, dest: %s",
                    pluginFile.getPath(), destFile);
            return false;
        }
        long duration = System.currentTimeMillis() - start;
        Logging.info(TAG, "installPluginApk, from: %s, to: %s, take time: %d", pluginFile.getPath(), destFile.getPath(), duration);

        return true;
    }

    private static boolean optimizeDexFiles(File optDataDir) {
        // Stops at the first classes.dex entry whose optimization reports false; all other entries
        // are only logged.
        for (String file : optDataDir.list()) {
            Logging.info(TAG, "file: %s", file);
            if ("classes.dex".equals(file)) {
                if (!generateOptimizedDex(optDataDir.getAbsolutePath(), file)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static void prepareInstallDir(File dir) {
        // Any earlier install is removed completely, including the INSTALLED and SoFlag files. A
        // failed mkdirs is only logged and shows up later when the apk copy fails.
        if (dir.exists()) {
            FileUtils.deleteRecursively(dir);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            Logging.error(TAG, "make plugin dir failed, path: %s", dir.getAbsolutePath());
        }
    }

    private static boolean generateOptimizedDex(String dir, String file) {
        Logging.info(TAG, "generate optimized dex, dir: %s, file: %s", dir, file);
        // Only logs; it reports success for any input.
        return true;
    }

    static String getApkFileName(PluginInfo remote) {
        return toApkFileName(remote.packageName);
    }

    /**
     * Every dot becomes an underscore, and the dot is escaped because replaceAll takes a regex;
     * com.yy.demo gives libcom_yy_demo.apk.
     */
    static String toApkFileName(String packageName) {
        // libxxx_xxx_xxx.apk
        return "lib" + packageName.replaceAll("\\.", "_") + ".apk";
    }

    /**
     * Same mapping ending in .so: com.yy.demo gives libcom_yy_demo.so.
     */
    static String toSoFileName(String packageName) {
        // libxxx_xxx_xxx.so
        return "lib" + packageName.replaceAll("\\.", "_") + ".so";
    }

    public static String getPluginDir() {
        // Read once from PluginPreferences and then kept, so later changes to that preference are
        // not picked up.
        if (pluginDir == null) {
            pluginDir = PluginPreferences.getPluginDir();
        }
        return pluginDir;
    }

}
