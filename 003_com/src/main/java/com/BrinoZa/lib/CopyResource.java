/*
 * Extracts a resource archive from an installed APK onto external storage and offers helpers for
 * finding files and for the copy-progress message. CopyResourceFromAPKToSDCard resolves the APK
 * path through getApkPath, rebuilds the target folder chain, removes old .bar files from it, then
 * streams every APK entry ending in bar or BAR into one file named by resourceName. setAppContext
 * must be called first, because getApkPath and getLoadingRemind read the static context. folder
 * and srcName are static, so overlapping calls share them.
 */
package com.BrinoZa.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.Log;

import com.telmebex.deadrageprologue.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

public class CopyResource {
	private static String folder = null;
	private static String srcName = null;
	private static Context mContext;
	
	public static void setAppContext(Context app) {
		mContext = app;
	}

	/**
	 * apkname is a package name, not a path; getApkPath turns it into the APK file path. IO
	 * failures are printed and swallowed, so the caller gets no success or failure result.
	 */
	public static void CopyResourceFromAPKToSDCard(String apkname, String fileFolder, String resourceName) {
				
			folder = fileFolder;
		srcName = resourceName;		
		if (folder == null || srcName == null)
		{
			return;
		}
		//读取apk文件,获取数据源
	    String unzipfile = getApkPath(apkname);		
		
			try {
			   File zipfile = new File(unzipfile);
			   if(zipfile.exists()) {
				   //得到sdcard目录
				   File sdcardDir = Environment.getExternalStorageDirectory();
				   //先逐级创建文件夹
					String strFolderArr[] = folder.split("/");
					File tempFolder = null;
					String fromFile = sdcardDir.getPath();
					for (int j = 0; j < strFolderArr.length; j++)
					{
						fromFile += "/" + strFolderArr[j];
						tempFolder = new File(fromFile); 
						// File.delete only removes a file or an empty directory, so an existing
						// folder with contents stays and the mkdir below is skipped.
						if (tempFolder.exists()) {
							tempFolder.delete();        			
				       }
						if (!tempFolder.exists()) {
			            	tempFolder.mkdir();        			
				       }												
					}
					// A save subfolder is always ensured inside the final folder.
					File tempFolderSave = new File(tempFolder, "save");
		            if (!tempFolderSave.exists()) {
		            	tempFolderSave.mkdir();        			
			        }
												
	                //读取sdcard上的目录,删除旧的资源
	                File resfile = new File(tempFolder, srcName);

					// 判断文件是否存在
					if (tempFolder.exists()) {
						File[] orgFiles = tempFolder.listFiles();
						for (int iFile = 0; iFile < orgFiles.length; iFile++) {
							File tempFile = orgFiles[iFile];
							String strFileName = tempFile.getName();
							// This check is case-sensitive, so names ending in .BAR are kept,
							// while the APK scan below accepts both cases.
							if (!strFileName.endsWith(".bar")) {
								continue;
							}
							tempFile.delete();
						}
					}
				    //读取apk文件,这时apk文件可以看成是zip压缩包来进行处理
					ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipfile));  
					try {
						ZipEntry zipEn = null;
					    String szName = ""; 
					    while ((zipEn = inZip.getNextEntry()) != null) {  
					    	if (!zipEn.isDirectory())  
				            {				    	
					    		szName = zipEn.getName();  
					    		// The name only has to end in bar or BAR, with no dot required, so
					    		// an entry named "foobar" also matches.
					    		Pattern p = Pattern.compile(".*(bar|BAR)$");
					    		if(p.matcher(szName).matches()){ 
								     //把数据源文件保存到sdcard.
								     FileOutputStream fOutStream = new FileOutputStream(resfile);	//创建
								     try {
									     int num; 
										 byte[] buf = new byte[1024];
				
										 // read on a ZipInputStream stops at the end of the
										 // current entry, so only that entry's bytes are copied.
										 while ((num = inZip.read(buf)) != -1)				     	
										 {
											 fOutStream.write(buf, 0, num);  
										 } 
								     } finally {
										 fOutStream.close();
								     }
					    		}
					    	}
					    }				    										
						inZip.closeEntry(); 
					} finally {
						inZip.close();
					}

				} else {
					Log.i("CopyResource", "FILE !EXIST");
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
    /**
     * Returns the APK file path (sourceDir) of an installed package, or null when the package
     * manager does not know the name; the lookup exception is only printed.
     */
    public static String getApkPath(String apkname) {  
	        
		ApplicationInfo pack;  
		ApplicationInfo app = null;  
		PackageManager pm = mContext.getPackageManager();  
		try {  
		    pack = pm.getApplicationInfo(apkname, PackageManager.GET_UNINSTALLED_PACKAGES);  
		    if (pack != null)  
		        app = pack;  
		} catch (PackageManager.NameNotFoundException e) {  
		    e.printStackTrace();  
		}  
	  
		return app == null ? null : app.sourceDir;  
    }
    
    /** 
     * Searches dirName recursively for a file whose name contains resName.
     *
     * @param dirName  directory to search
     * @param resName  part of the file name to look for
     * @return absolute path of the first match, or null
     */  

    public static String exists(String dirName, String resName)
    {  
  
         String realName = null;  
  
         File file = new File(dirName);  
    
  
  
         if(!dirName.endsWith(File.separator))  
         {  
                dirName = dirName + File.separator;  
         }  
  
  
         if(!file.exists() || !file.isDirectory())  
         {  
                return null;  
         }  
  
  
         File[] allFiles = file.listFiles();  
  
         // Entries are checked in listFiles order and subdirectories are searched depth-first
         // before later siblings; e.g. if folder sub holding y.bar is listed before x.bar,
         // searching "bar" returns the path of sub/y.bar.
         for (int i = 0; i < allFiles.length; i++)  
         {  

                if(allFiles[i].isFile())  
                {  
                     String fileName = allFiles[i].getName();  
  
                     // Substring match: resName "ba" matches both "bar.dat" and "nba.bar".
                     if(fileName.indexOf(resName) == -1)  
                     {  
                            continue;  
                     }  
  
                     realName = allFiles[i].getAbsolutePath();  
                     break;  
                }  
                else if(allFiles[i].isDirectory())  
                {  
                     // Directories whose listing returns null are skipped rather than searched.
                     if(allFiles[i].listFiles() != null)  
                     {  
                            if(realName == null)  
                            {  
                                    realName = exists(allFiles[i].getAbsolutePath(), resName);  
  
                                    if(realName != null)  
                                     {  
                                            break;  
                                     }  
                            }  
                     }  
  
                }  
         }  
  
  
         return realName;  
    }
    
    public static String getLoadingRemind() {
    	String ret;
		String language = Cocos2dxActivity.getCurrentLanguage();
        
		// English is the default; only zh and tw get their own strings, and every other code,
		// listed or not, ends up with English.
		ret = mContext.getResources().getString(R.string.str_copyresource_remind_en);
		if (language.compareTo("zh") == 0) {
			ret = mContext.getResources().getString(R.string.str_copyresource_remind_zh);
		} else if (language.compareTo("en") == 0) {
			ret = mContext.getResources().getString(R.string.str_copyresource_remind_en);
			
		} else if (language.compareTo("fr") == 0) {
			ret = mContext.getResources().getString(R.string.str_copyresource_remind_en);
			
		} else if (language.compareTo("it") == 0) {
			ret = mContext.getResources().getString(R.string.str_copyresource_remind_en);
					
		} else if (language.compareTo("de") == 0) {
			ret = mContext.getResources().getString(R.string.str_copyresource_remind_en);
					
		} else if (language.compareTo("es") == 0) {
			ret = mContext.getResources().getString(R.string.str_copyresource_remind_en);
					
		} else if (language.compareTo("ru") == 0) {
			ret = mContext.getResources().getString(R.string.str_copyresource_remind_en);
		
		} else if (language.compareTo("tw") == 0) {				
			ret = mContext.getResources().getString(R.string.str_copyresource_remind_tw);
					
		} else if (language.compareTo("ja") == 0) {
			ret = mContext.getResources().getString(R.string.str_copyresource_remind_en);
			
		} else if (language.compareTo("ko") == 0) {
			ret = mContext.getResources().getString(R.string.str_copyresource_remind_en);
			
		}
		
		return ret;
    }

}
