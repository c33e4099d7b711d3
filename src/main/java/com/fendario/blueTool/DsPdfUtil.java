/*
 * Opens a PDF through MuPDFCore and renders single pages into new ARGB_8888 bitmaps; if opening
 * fails, the error text is kept and the methods return -1 or null.
 */
package com.fendario.blueTool;

import android.graphics.Bitmap;

import com.artifex.mupdf.MuPDFCore;

public class DsPdfUtil {

	public DsPdfUtil(String filePath) {
		 try {
			core =  new MuPDFCore(filePath);
		} catch (Exception e) {
			e.printStackTrace();
			debugInfo = e.toString();
			core = null;
		}
	}
	
	public String DsGetException() {
		return debugInfo;
	}
	
	
	/**
	 * Stays empty unless the constructor fails, in which case it holds the exception text returned
	 * by DsGetException.
	 */
	String debugInfo = "";
    MuPDFCore core;
    
    public int DsGetPageNumber()
    {
    	if (core == null)
    		return -1;
    	
    	return core.getTotalPages();
    }
    
    public Bitmap DSPdfToBmp(int nIndex, int w, int h)
    {
    	if (core == null)
    		return null;
    	
    	Bitmap mPageSlotBase = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

        int nBm2Width = mPageSlotBase.getWidth();
        int nBm2Height = mPageSlotBase.getHeight();
        // Passes the bitmap size both as the page size and as the area to fill from 0,0, so the
        // page is scaled to exactly w by h.
        core.drawPage(nIndex, mPageSlotBase,
	            		mPageSlotBase.getWidth(), mPageSlotBase.getHeight(),
	                    0, 0,
	                    nBm2Width, nBm2Height);
         
        return mPageSlotBase;       
    }
}
