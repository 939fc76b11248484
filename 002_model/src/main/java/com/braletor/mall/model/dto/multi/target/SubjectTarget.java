/*
 * Link target that points at a subject by its id, with a createExample helper that builds a sample
 * target using id 1.
 */
package com.braletor.mall.model.dto.multi.target;

import com.braletor.framework.util.bean.desc.Desc;

public class SubjectTarget extends LinkTarget {

    @Desc("链接到的专题id")
    private Integer subjectId;

    public static SubjectTarget createExample() {
        SubjectTarget target = new SubjectTarget();
        target.subjectId = 1;
        return target;
    }
}
