/*
 * Wraps a ReaderWizard document reader in a FrameLayout and rejects any context that is not an
 * Activity. openByExtension checks platform and extension support, creates the wizard and reader
 * handle through initReader, and can also check the plugin. openFile then passes the file Bundle
 * and this view to the wizard. Commands and size changes are forwarded only while both wizard and
 * handle exist, and destroy releases the handle. The wizard reports back through wizardCallback,
 * which records the reader package name and version on action 5030 and relays every action to the
 * caller's listener.
 */
package com.tencent.mtt.filereader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.tbscommonbasemodule.tencent.common.http.Apn;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.stat.StatReporter;

public class FileReaderView2 extends FrameLayout
{
	/**
	 * Static, so all instances share these values; each 5030 callback overwrites them, and destroy
	 * does not clear them.
	 */
	public static String readerPackName = "";
	public static String readerPackVersion = "";
	
	public interface ActionListener
	{
		void doCommand(Integer actionType, Object args, Object extra);
	}
	
	Context context = null;
	ReaderWizard wizard = null;
	Object readerHandle = null;
	ActionListener callback = null;
	ActionListener wizardCallback = null;
	
	public FileReaderView2(Context context, ActionListener callback) throws RuntimeException
	{
		// The superclass gets the application context, while the Activity itself is stored and
		// passed to the wizard.
		super(context.getApplicationContext());
		
		if (!(context instanceof Activity)){
			throw new RuntimeException("error: unexpect context(none Activity)");
		}

		this.callback = callback;
		this.context = context;
		setBackgroundColor(Color.GRAY);
		
		wizardCallback = new ActionListener() {
			@Override
			public void doCommand(Integer actionType, Object args, Object extra) {
				Logger.log("TbsReaderView", "onCallBackAction, actionType:" + actionType);
				switch (actionType)
				{
					case 5030:
					{
						// args must be a Bundle holding name and version; null args leave both
						// values unchanged.
						if (args != null)
						{
							Bundle bundle = (Bundle)args;
							readerPackName = bundle.getString("name");
							readerPackVersion = bundle.getString("version");
							Logger.log("TbsReaderView", "gReaderPackName: "+readerPackName+ " gReaderPackVersion:"+readerPackVersion);
						}					
						break;
					}
				}
				
				// Every action, 5030 included, is passed on to the caller's listener when one was
				// given.
				if (FileReaderView2.this.callback != null) {
					FileReaderView2.this.callback.doCommand(actionType, args, extra);
				}
			}
		};
	}
	@Override
	protected void onScrollChanged(int left, int top,int oldLeft, int oldTop) {
		Logger.log("TbsReaderView", "onScrollChanged: "+left+" "+top);
		super.onScrollChanged(left, top, oldLeft, oldTop);
	}
	
	public static boolean isSupported(Context context, String isDocExt)
	{
		// True only when both the platform check and the extension check pass.
		return (ReaderWizard.isSupportCurrentPlatform(context) && ReaderWizard.isSupportExt(isDocExt));
	}
	
	public boolean openByExtension(String ext, boolean queryPlugin)
	{
		// The result is true when the reader initialised and, if queryPlugin is set, the plugin
		// check also passed; without queryPlugin it is just initReader's result.
		boolean isInited = false;
		if (!isSupported(context, ext))
		{
			Log.e("TbsReaderView", "not supported by:" + ext);
			return false;
		}
			
		boolean ret = initReader();
		if (queryPlugin && ret)
		{
			boolean bnorm = false;
			// bnorm becomes true only when getApnType returns 4, and is passed to checkPlugin as
			// is.
			if (Apn.getApnType() == 4) {
				bnorm = true;
			}
			isInited = wizard.checkPlugin(readerHandle, context, ext, bnorm);
			
			if (isInited)
			{
				Logger.log("fileReaderKey", "key=AHNG701");
				StatReporter.getInstance().reportAction("AHNG701");
			}
		}
		else
		{
			isInited = ret;
		}
		
		return isInited;
	}
	
	
	public void openFile(Bundle info, View accessSourceView)
	{
		boolean ret = false;
		// readerHandle is set only after a successful initReader, normally through
		// openByExtension; without it this method only logs.
		if (readerHandle != null && info != null)
		{
			String ext = info.getString("fileExt");
			reportExtensionStat(ext);
			
			ret = wizard.openFile(readerHandle, context, info, this, accessSourceView);
			Logger.log("MINIQBfile", "openFile 2: " + ret);
			
			if (!ret) {
				Log.e("TbsReaderView", "OpenFile failed!");
			}
			else
			{
				Logger.log("fileReaderKey", "key=AHNG702");
				StatReporter.getInstance().reportAction("AHNG702");
			}
		}
		else
		{
			Logger.log("MINIQBfile", "openFile 1 ");
			Log.e("TbsReaderView", "init failed!");
		}
	}
	
	private void reportExtensionStat(String ext)
	{
		// Maps eight extensions, case-insensitively, to one stat key each, so "PDF" reports
		// AHNG1007; a null, empty or unlisted extension reports nothing.
		if (TextUtils.isEmpty(ext))
		{
			return;
		}
		
		Logger.log("fileReaderKey", "ext=" + ext);
		if (ext.equalsIgnoreCase("docx"))
		{
			Logger.log("fileReaderKey", "key=AHNG1002");
			StatReporter.getInstance().reportAction("AHNG1002");
		}
		else if (ext.equalsIgnoreCase("doc"))
		{
			Logger.log("fileReaderKey", "key=AHNG1001");
			StatReporter.getInstance().reportAction("AHNG1001");
		}
		else if (ext.equalsIgnoreCase("pptx"))
		{
			Logger.log("fileReaderKey", "key=AHNG1006");
			StatReporter.getInstance().reportAction("AHNG1006");
		}
		else if (ext.equalsIgnoreCase("ppt"))
		{
			Logger.log("fileReaderKey", "key=AHNG1005");
			StatReporter.getInstance().reportAction("AHNG1005");
		}
		else if (ext.equalsIgnoreCase("xlsx"))
		{
			Logger.log("fileReaderKey", "key=AHNG1004");
			StatReporter.getInstance().reportAction("AHNG1004");
		}
		else if (ext.equalsIgnoreCase("xls"))
		{
			Logger.log("fileReaderKey", "key=AHNG1003");
			StatReporter.getInstance().reportAction("AHNG1003");
		}
		else if (ext.equalsIgnoreCase("pdf"))
		{
			Logger.log("fileReaderKey", "key=AHNG1007");
			StatReporter.getInstance().reportAction("AHNG1007");
		}
		else if (ext.equalsIgnoreCase("txt"))
		{
			Logger.log("fileReaderKey", "key=AHNG1008");
			StatReporter.getInstance().reportAction("AHNG1008");
		}
	}

	public void doCommand(Integer command, Object args, Object extra)
	{
		// Ignored before initReader has run or after destroy.
		if (this.wizard != null && this.readerHandle != null) {
			this.wizard.doCommand(this.readerHandle, command, args, extra);
		}
	}
	
	public void onSizeChanged(int w,int h) {
		if (this.wizard != null && this.readerHandle != null){
			this.wizard.onSizeChanged(readerHandle, w, h);
		}
	}
	
	public void destroy() {
		if (wizard != null) {
			// Releases and clears the handle, so later commands, size changes and openFile calls
			// do nothing; the wizard object is kept.
			wizard.destroy(readerHandle);
			readerHandle = null;
		}
		context = null;
	}

	
	/**
	 * Creates only the wizard or handle that is missing and calls initTbsReader on every call. It
	 * returns false when no handle is obtained, initialisation fails, or an exception is thrown;
	 * exceptions are logged, not rethrown.
	 */
	boolean initReader()
	{
		boolean ok = false;
		
		try
		{
			if (wizard == null) {
				wizard = new ReaderWizard(wizardCallback);
			}
			if (readerHandle == null) {
				readerHandle = wizard.getTbsReader();
			}
			
			if (readerHandle != null) {
				ok = wizard.initTbsReader(readerHandle, context);
			}
		}
		catch (Exception e)
		{
			Logger.log("MINIQBfile", "initWizard exception " + e.getMessage());

			Log.e("TbsReaderView", "Unexpect null object!");
		}

		return ok;
	}
}
