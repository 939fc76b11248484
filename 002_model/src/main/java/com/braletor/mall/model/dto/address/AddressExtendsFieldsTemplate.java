package com.braletor.mall.model.dto.address;

import com.google.gson.Gson;
import com.braletor.framework.util.asserts.AssertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The extra fields a site asks for in an address, each with a title and whether it is required.
 */
public class AddressExtendsFieldsTemplate {
    private List<Field> fields;

    /**
     * The field list starts empty rather than null.
     */
    public static AddressExtendsFieldsTemplate createEmptyInstance(){
        AddressExtendsFieldsTemplate instance = new AddressExtendsFieldsTemplate();
        instance.fields = new ArrayList<>();
        return instance;
    }

    public String toJson(){
        return new Gson().toJson(this);
    }

    public static AddressExtendsFieldsTemplate fromJson(String jsonString){
        AssertUtil.assertMethodRequire(jsonString,"jsonString");
        return new Gson().fromJson(jsonString,AddressExtendsFieldsTemplate.class);
    }

    public List<Field> getFields() {
        return fields;
    }

    public static class Field {

        private String key;

        private String title;

        private Boolean required;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
