/*
 * Stores a user's customized address settings as three JSON strings and turns each back into its
 * typed object on demand. Each show method parses the stored text on every call through the
 * matching type's fromJson, so nothing is cached and a change made through a setter is seen on the
 * next call. createEmptyInstance fills all three strings with the JSON of each type's empty
 * instance, so a new row has text to parse instead of nulls.
 */
package com.braletor.mall.model.dbto.site;

import com.braletor.framework.core.code.standard.style01.flag.CodeStandardVariableDeclareWord;
import com.braletor.framework.core.code.standard.style01.flag.VariableDeclareWord;
import com.braletor.framework.model.dbto.style2.AbstractDbtoEntity;
import com.braletor.framework.model.document.flag.DatabaseTransformObject;
import com.braletor.mall.model.dto.address.AddressCustomizeExtendsAreas;
import com.braletor.mall.model.dto.address.AddressExtendsFieldsTemplate;
import com.braletor.mall.model.dto.address.IndependentLabelAreaTree;

@DatabaseTransformObject
public class UserSettingAcceptAddressSiteCustomizeDbto extends AbstractDbtoEntity {

    /**
     * Serialized AddressCustomizeExtendsAreas, written by createEmptyInstance and read back by
     * showCustomizeExtendsAreas.
     */
    @CodeStandardVariableDeclareWord(words = {
            @VariableDeclareWord(word = "customize", comment = "自定义的"),
            @VariableDeclareWord(word = "extends", comment = {"扩展/扩充", "在默认的基础上扩展"}),
            @VariableDeclareWord(word = "area", comment = "区域地区"),
            @VariableDeclareWord(word = "json", comment = {"json串", "代表这是一个json字符串"}),
    })
    private String customizeExtendsAreasJson;

    /**
     * Serialized IndependentLabelAreaTree, parsed by showIndependentLabelAreaTree.
     */
    @CodeStandardVariableDeclareWord(words = {
            @VariableDeclareWord(word = "independent", comment = "独立的分开的"),
            @VariableDeclareWord(word = "label", comment = "标签"),
            @VariableDeclareWord(word = "area", comment = "区域地区"),
            @VariableDeclareWord(word = "tree", comment = "树结构"),
            @VariableDeclareWord(word = "json", comment = {"json串", "代表这是一个json字符串"}),
    })
    private String independentLabelAreaTreeJson;

    /**
     * Serialized AddressExtendsFieldsTemplate, parsed by showExtendsFieldsTemplate.
     */
    @CodeStandardVariableDeclareWord(words = {
            @VariableDeclareWord(word = "extends", comment = "扩展的"),
            @VariableDeclareWord(word = "fields", comment = "多个属性"),
            @VariableDeclareWord(word = "template", comment = "模板"),
    })
    private String extendsFieldsTemplateJson;

    /**
     * This class has no path that writes the returned object back. To persist edits, the caller
     * must serialize it and pass the text to setIndependentLabelAreaTreeJson; the same holds for
     * the other two show methods.
     */
    public IndependentLabelAreaTree showIndependentLabelAreaTree() {
        return IndependentLabelAreaTree.fromJson(independentLabelAreaTreeJson);
    }

    public AddressCustomizeExtendsAreas showCustomizeExtendsAreas() {
        return AddressCustomizeExtendsAreas.fromJson(customizeExtendsAreasJson);
    }

    public AddressExtendsFieldsTemplate showExtendsFieldsTemplate() {
        return AddressExtendsFieldsTemplate.fromJson(extendsFieldsTemplateJson);
    }

    /**
     * The three assignments can run in any order, because each field is built from its own type's
     * empty instance alone.
     */
    public static UserSettingAcceptAddressSiteCustomizeDbto createEmptyInstance() {
        UserSettingAcceptAddressSiteCustomizeDbto instance = new UserSettingAcceptAddressSiteCustomizeDbto();
        instance.customizeExtendsAreasJson = AddressCustomizeExtendsAreas.createEmptyInstance().toJson();
        instance.extendsFieldsTemplateJson = AddressExtendsFieldsTemplate.createEmptyInstance().toJson();
        instance.independentLabelAreaTreeJson = IndependentLabelAreaTree.createEmptyInstance().toJson();
        return instance;
    }

    /**
     * The raw getters and setters move JSON text as it is. Nothing in this class checks that the
     * text parses before the matching show method reads it.
     */
    public String getCustomizeExtendsAreasJson() {
        return customizeExtendsAreasJson;
    }

    public void setCustomizeExtendsAreasJson(String customizeExtendsAreasJson) {
        this.customizeExtendsAreasJson = customizeExtendsAreasJson;
    }

    public String getIndependentLabelAreaTreeJson() {
        return independentLabelAreaTreeJson;
    }

    public void setIndependentLabelAreaTreeJson(String independentLabelAreaTreeJson) {
        this.independentLabelAreaTreeJson = independentLabelAreaTreeJson;
    }

    public String getExtendsFieldsTemplateJson() {
        return extendsFieldsTemplateJson;
    }

    public void setExtendsFieldsTemplateJson(String extendsFieldsTemplateJson) {
        this.extendsFieldsTemplateJson = extendsFieldsTemplateJson;
    }
}
