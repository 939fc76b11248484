/* Stand-in for the maker's framework: the column definition of a table view, read from JSON. */
package com.braletor.framework.util.sql.view.bean;

import java.util.List;

import com.braletor.framework.core.exception.BadReqException;
import com.braletor.framework.core.status.Status;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public class TableDefine {

    private List<Column> columns;

    private List<Integer> pageSizes;

    public static TableDefine fromJson(String json) {
        try {
            TableDefine define = new Gson().fromJson(json, TableDefine.class);
            if (define == null) {
                throw new JsonParseException("empty");
            }
            return define;
        } catch (JsonParseException e) {
            throw new BadReqException(e, Status.BadReq.illParam, "表格定义不是合法的json:[%s]", json);
        }
    }

    public static class Column {

        private String key;

        private String title;
    }
}
