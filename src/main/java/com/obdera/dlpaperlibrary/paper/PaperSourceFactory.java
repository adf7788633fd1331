/*
 * Chooses the paper data source for a request type: 1 gives a local source, while 2 and any other
 * value give an online source.
 */
package com.obdera.dlpaperlibrary.paper;

import com.obdera.dlpaperlibrary.paper.listener.PaperDataSource;
import com.obdera.dlpaperlibrary.paper.source.LocalPaperSource;
import com.obdera.dlpaperlibrary.paper.source.OnlinePaperSource;

/**
 * 描述： 初始化数据源工厂
 */
public class PaperSourceFactory {
    private int type;
    /**
     * Holds the most recent source; each createSource call builds a new one.
     */
    private PaperDataSource source;
    public PaperSourceFactory(int type) {
        this.type = type;
    }
    
    public PaperDataSource createSource() {
        switch (type) {
            case 1:
                source = new LocalPaperSource();
                break;
            case 2:
                source = new OnlinePaperSource();
                break;
            default:
                source = new OnlinePaperSource();
                break;
        }
        return source;
    }
}
