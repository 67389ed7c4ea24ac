/*
 * Identifies one bill by its entity identifier and its id so that its journal can be deleted. Both
 * values are required to the open API model and must be non-null.
 */
package kd.scmc.ccm.webapi.dto;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class DeleteJournalParam implements Serializable {

    /**
     * NotNull rejects only null, so an empty entity string still passes validation.
     */
    @ApiParam(value = "单据标识", required = true)
    @NotNull
    private String entity;

    @ApiParam(value = "单据ID", required = true)
    @NotNull
    private Long billid;

    public Long getBillid() {
        return billid;
    }

    public void setBillid(Long billid) {
        this.billid = billid;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }
}
