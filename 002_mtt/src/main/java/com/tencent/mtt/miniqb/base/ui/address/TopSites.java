/*
 * Keeps a process-wide list of default sites, parsed once from a bundled resource, and returns the
 * sites that match a keyword, with prefix matches moved to the front. getInstance lazily creates
 * the single instance. The first getSites call triggers ensureLoaded, which parses the resource,
 * and sortByPrefix reorders the matches. Once loaded, the list is kept even when it is empty.
 */
package com.tencent.mtt.miniqb.base.ui.address;

import android.text.TextUtils;

import com.tencent.mtt.miniqb.basemodule.util.FileUtils2;
import com.tencent.mtt.miniqb.basemodule.log.Logger;
import com.tencent.mtt.miniqb.basemodule.resource.ResourceLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

public class TopSites
{
  private static TopSites sInstance = null;
  private ArrayList<SiteInfo> mSites = null;

  private TopSites()
  {
  }

  public static TopSites getInstance()
  {
    if (sInstance == null) {
      synchronized (TopSites.class)
      {
        if (sInstance == null) {
          sInstance = new TopSites();
        }
      }
    }
    return sInstance;
  }

  /**
   * Returns null when the keyword is empty, num is below 1, there are no sites, nothing matches,
   * or an exception occurs. A "." keyword matches every site. Matches are taken in file order and
   * stop at num, so only those first num are prefix-sorted; with num 2 and sites A, B and C all
   * matching, C is never considered.
   */
  public ArrayList<SiteInfo> getSites(String keyword, int num)
  {
    ensureLoaded();
      ArrayList<SiteInfo> resultSites = null;
    try
    {
      if ((!TextUtils.isEmpty(keyword)) && (num >= 1) && (this.mSites != null) && (this.mSites.size() >= 1))
      {
        long st = System.currentTimeMillis();
        Iterator it = this.mSites.iterator();
        while (it.hasNext())
        {
          SiteInfo si = (SiteInfo)it.next();
          if ((si.match(keyword)) || (keyword.equalsIgnoreCase(".")))
          {
            if (resultSites == null) {
                resultSites = new ArrayList();
                }
            resultSites.add(si);
            if (resultSites.size() >= num) {
                break;
            }
          }
        }
        resultSites = sortByPrefix(keyword, resultSites);
        Logger.debug("QQ_Browser_TopSites", "getSites used time: " + (System.currentTimeMillis() - st));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      resultSites = null;
    }
    return resultSites;
  }

  private void ensureLoaded()
  {
    // A failed load yields an empty, non-null list, so loading is not retried.
    if (this.mSites == null) {
      this.mSites = loadDefaultSites();
    }
  }

  private ArrayList<SiteInfo> loadDefaultSites()
  {
    Logger.debug("QQ_Browser_TopSites", "load sites from Default");
    ArrayList resultSites = new ArrayList();
    String text = null;
    byte[] content = null;
    InputStream stream = null;
    try
    {
      stream = ResourceLoader.openDefaultTopSites();
      if (stream != null) {
        content = FileUtils2.readBytes(stream);
      }
      if (content != null) {
        text = new String(content, "UTF-8").trim();
      }
    }
    catch (Exception ex)
    {
      Logger.error("topsites", ex);
    }
    catch (OutOfMemoryError ex)
    {
      Logger.error("topsites", ex);
    }
    finally
    {
      if (stream != null) {
        try
        {
          stream.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
    if ((text != null) && (text.length() != 0))
    {
      String[] lines = text.split("\r\n");
      if ((lines != null) && (lines.length >= 1))
      {
        int j = lines.length;
        for (int i = 0; i < j; i++)
        {
          String line = lines[i];
          if (TextUtils.isEmpty(line)) {
              continue;
          }
          String[] parts = line.split(";");
          if ((parts == null) || (parts.length < 2) || (TextUtils.isEmpty(parts[0])) || (TextUtils.isEmpty(parts[1]))) {
              continue;
          }
          String url = parts[1];
          if (url.startsWith("http://"))
          {
            url = url.substring("http://".length());
          }
          resultSites.add(new SiteInfo(parts[0].trim(), url.trim(), 6));
        }
      }
    }
    return resultSites;
  }

  /**
   * A stable partition: prefix matches keep their order at the front and the others follow in
   * order, while null entries are dropped. For example, [x(no), y(prefix), z(prefix)] becomes [y,
   * z, x]. A null or empty list is returned unchanged.
   */
  private ArrayList<SiteInfo> sortByPrefix(String keyword, ArrayList<SiteInfo> list)
  {
    ArrayList result = list;
    if ((!TextUtils.isEmpty(keyword)) && (list != null) && (list.size() > 0))
    {
      result = new ArrayList();
      int prefixCount = 0;
      for (int i = 0; i < list.size(); i++)
      {
        SiteInfo site = list.get(i);
        if (site == null) {
            continue;
        }
        if (site.matchPrefix(keyword))
        {
          result.add(prefixCount, site);
          prefixCount++;
        }
        else
        {
          result.add(site);
        }
      }
    }
    return result;
  }
}
