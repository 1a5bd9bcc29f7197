package app.download;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public class InstalledAppInfo {
	public String name;
	public String packageName;

	public Integer versionCode;
	public String versionName;
	
	public Boolean system;
	
	public Boolean enabled;
	
	public final boolean isSystemApp(PackageInfo pi) {
        // Keeps only preinstalled system apps that have not been updated.
        boolean isSysApp = (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM;
        boolean isSysUpd = (pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;
        
        return isSysApp && !isSysUpd;
    }
}
