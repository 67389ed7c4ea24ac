/*
 * Carries a credit scheme query: a bill entry key, which must be non-blank, and an organization
 * id, which must be present.
 */
package kd.scmc.ccm.webapi.dto;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class QueryCreditSchemeParam implements Serializable {

    /**
     * NotBlank also rejects empty and whitespace-only keys, which NotNull alone would let through.
     */
    @ApiParam(value = "单据体标识", required = true)
    @NotNull
    @NotBlank
    private String entityKey;

    @ApiParam(value = "组织ID", required = true)
    @NotNull
    private Long orgId;

    public String getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(String entityKey) {
        this.entityKey = entityKey;
    }

    public Long getOrgId() {
        return orgId;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }
}
