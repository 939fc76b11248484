package com.braletor.mall.model.type;

import com.braletor.framework.util.asserts.TypeSwitchAssert;

/**
 * 导入任务的状态. A failed task may be imported again.
 */
public enum ImportTaskStatusType implements TypeSwitchAssert {
    ready("准备导入", "process", "fail"),
    process("导入中", "success", "fail"),
    fail("导入失败", "process", "fail"),
    success("导入成功"),
    ;
    private final String title;

    private final String[] nexts;

    ImportTaskStatusType(String title, String... nexts) {
        this.title = title;
        this.nexts = nexts;
    }

    @Override
    public String[] showNexts() {
        return this.nexts;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Throws when this status may not switch to next, else gives next.
     */
    public ImportTaskStatusType valiNext(ImportTaskStatusType next) {
        validateNext(next);
        return next;
    }
}
