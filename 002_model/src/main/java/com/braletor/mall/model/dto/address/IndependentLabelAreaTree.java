/*
 * Holds a list of labels and round-trips it through Gson JSON. Each label has a title, a Boolean
 * flag and a list of area code strings. createEmptyInstance starts with an empty mutable list.
 * fromJson runs the input through AssertUtil before parsing.
 */
package com.braletor.mall.model.dto.address;

import com.google.gson.Gson;
import com.braletor.framework.util.asserts.AssertUtil;

import java.util.ArrayList;
import java.util.List;

public class IndependentLabelAreaTree {
    private List<Label> independentLabels;

    public static IndependentLabelAreaTree createEmptyInstance(){
        IndependentLabelAreaTree instance = new IndependentLabelAreaTree();
        instance.independentLabels = new ArrayList<>();
        return instance;
    }

    public String toJson(){
        return new Gson().toJson(this);
    }

    /**
     * The string is handed to AssertUtil.assertMethodRequire under the name "jsonString" before
     * Gson parses it.
     */
    public static IndependentLabelAreaTree fromJson(String jsonString){
        AssertUtil.assertMethodRequire(jsonString,"jsonString");
        return new Gson().fromJson(jsonString,IndependentLabelAreaTree.class);
    }

    public static class Label {

        // 标签的内容
        private String title;
        /**
         * Boolean wrapper, so besides true and false it is null whenever the key is absent from
         * JSON. Unboxing it directly would then throw.
         */
        private Boolean retainOriginCode;
        private List<String> targetAreaCodes;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Boolean getRetainOriginCode() {
            return retainOriginCode;
        }

        public void setRetainOriginCode(Boolean retainOriginCode) {
            this.retainOriginCode = retainOriginCode;
        }

        public List<String> getTargetAreaCodes() {
            return targetAreaCodes;
        }

        public void setTargetAreaCodes(List<String> targetAreaCodes) {
            this.targetAreaCodes = targetAreaCodes;
        }

        /**
         * The given list reference is stored as is, so later changes by the caller to that list
         * show up in this label.
         */
        public static Label create(String title,Boolean retainOriginCode,List<String> targetAreaCodes){
            Label label = new Label();
            label.title = title;
            label.retainOriginCode = retainOriginCode;
            label.targetAreaCodes = targetAreaCodes;
            return label;
        }


    }

    public List<Label> getIndependentLabels() {
        return independentLabels;
    }

    public void setIndependentLabels(List<Label> independentLabels) {
        this.independentLabels = independentLabels;
    }
}
