/*
 * Holds three flat lists of areas (province, city and county), each entry a code and title pair,
 * and converts the whole object to and from JSON with Gson. createEmptyInstance gives all three
 * lists as empty ArrayLists. An instance from the plain constructor, or from fromJson when a key
 * is absent, has null in that list instead. toString dumps every field by reflection, nested Area
 * entries included through their own toString.
 */
package com.braletor.mall.model.dto.address;

import com.google.gson.Gson;
import com.braletor.framework.core.code.standard.style01.flag.CodeStandardMethodTodo;
import com.braletor.framework.core.code.standard.style01.flag.CodeStandardVariableDeclareSingleWord;
import com.braletor.framework.core.code.standard.style01.flag.CodeStandardVariableDeclareWord;
import com.braletor.framework.core.code.standard.style01.flag.VariableDeclareWord;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

@CodeStandardVariableDeclareWord(words = {@VariableDeclareWord(word = "customize",comment = "自定义的"),@VariableDeclareWord(word = "extends",comment = "扩张"),@VariableDeclareWord(word = "area",comment = "地域,省市县")})
public class AddressCustomizeExtendsAreas {
    @CodeStandardVariableDeclareSingleWord(word = "province",comment = "省")
    private List<Area> provinceList;
    @CodeStandardVariableDeclareSingleWord(word = "city",comment = "市")
    private List<Area> cityList;
    @CodeStandardVariableDeclareSingleWord(word = "county",comment = "县")
    private List<Area> countyList;

    // Use this when callers will add entries straight away. All three lists are fresh mutable
    // ArrayLists, so getProvinceList().add(...) works without a null check.
    public static AddressCustomizeExtendsAreas createEmptyInstance(){
        AddressCustomizeExtendsAreas instance = new AddressCustomizeExtendsAreas();
        instance.provinceList = new ArrayList<>();
        instance.countyList = new ArrayList<>();
        instance.cityList = new ArrayList<>();
        return instance;
    }

    // A new default Gson is built on each call. Default Gson leaves out null fields, so a list
    // that was never set is missing from the output rather than written as null.
    public String toJson(){
        return new Gson().toJson(this);
    }

    @CodeStandardMethodTodo("fromJson/toJson这样通用的用法应该有单独的标准说明")
    public static AddressCustomizeExtendsAreas fromJson(String customizeExtendsAreasJson){
        return new Gson().fromJson(customizeExtendsAreasJson,AddressCustomizeExtendsAreas.class);
    }

    @Override
    @CodeStandardMethodTodo("ToStringBuilder.reflectionToString(this),应该有单独的说明")
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }


    // Field names code and title are the JSON keys, so renaming them changes the stored format.
    public static class Area {
        private String code;
        private String title;

        public static Area create(String code,String title){
            Area instance = new Area();
            instance.code = code;
            instance.title = title;
            return instance;
        }

        @Override
        public String toString() {
            return ToStringBuilder.reflectionToString(this);
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public List<Area> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(List<Area> provinceList) {
        this.provinceList = provinceList;
    }

    public List<Area> getCityList() {
        return cityList;
    }

    public void setCityList(List<Area> cityList) {
        this.cityList = cityList;
    }

    public List<Area> getCountyList() {
        return countyList;
    }

    public void setCountyList(List<Area> countyList) {
        this.countyList = countyList;
    }
}
