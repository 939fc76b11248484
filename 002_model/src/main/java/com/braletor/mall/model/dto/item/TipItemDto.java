/*
 * Builds a tree of titled items, where each node holds a title and an optional list of child
 * nodes. Varargs constructors and addSubItem fill the tree, and Gson from
 * GsonUtil.createBaseBuilder handles JSON both ways. maxDeep measures how many levels of children
 * lie below a node. The class is marked deprecated.
 */
package com.braletor.mall.model.dto.item;

import com.google.gson.Gson;
import com.braletor.framework.util.string.GsonUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class TipItemDto {

    private String title;

    private List<TipItemDto> subItems;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TipItemDto> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<TipItemDto> subItems) {
        this.subItems = subItems;
    }

    /**
     * Creates the child list lazily and returns this so calls chain. A null array makes the for
     * loop throw NullPointerException. No arguments still leaves a non-null empty list.
     */
    public TipItemDto addSubItem(TipItemDto ...subItems){
        if(this.subItems == null){
            this.subItems = new ArrayList<>();
        }
        for(TipItemDto item : subItems){
            this.subItems.add(item);
        }
        return this;
    }

    public TipItemDto(){}
    /**
     * addSubItem always runs, so even new TipItemDto("x") gets an empty, not null, child list,
     * which maxDeep counts as one level.
     */
    public TipItemDto(String title,TipItemDto ...subItems){
        this.title = title;
        this.addSubItem(subItems);
    }


    public static String createExampleJson(){
        return createExample().toJson();
    }

    public static TipItemDto createExample(){
        return new TipItemDto("root",new TipItemDto("条目1",new TipItemDto("子条目1-a"),new TipItemDto("子条目1-b")),new TipItemDto("条目2",new TipItemDto("子条目2-a"),new TipItemDto("子条目2-b")));
    }

    public static TipItemDto createEmpty(){
        return new TipItemDto();
    }

    private static Gson getGson(){
        return GsonUtil.createBaseBuilder().create();
    }

    public String toJson(){
        return getGson().toJson(this);
    }

    public static TipItemDto fromJson(String json){
        return getGson().fromJson(json,TipItemDto.class);
    }

    /**
     * A null list gives 0, and an empty list gives 1 + orElse(0) = 1. Traced on createExample:
     * leaves "子条目1-a" give 1, "条目1" gives 1+1=2, and root gives 1+2=3.
     */
    public int maxDeep(){
        if(subItems == null){
            return 0;
        }
        return 1 + subItems.stream().mapToInt(TipItemDto::maxDeep).max().orElse(0);
    }


    /**
     * Drops both the title and children, so maxDeep returns 0 afterwards. Returns this for
     * chaining.
     */
    public TipItemDto clear(){
        this.subItems = null;
        this.title = null;
        return this;
    }
}
