/*
 * Carries the one required bill entry key for an entity configuration query. NotBlank rejects
 * null, empty and whitespace-only keys when Bean Validation runs.
 */
package kd.scmc.ccm.webapi.dto;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class QueryEntityConfigParam implements Serializable {
    @ApiParam(value = "单据体标识", required = true)
    @NotNull
    @NotBlank
    private String entityKey;

    public String getEntityKey() {
        return entityKey;
    }

    public void setEntityKey(String entityKey) {
        this.entityKey = entityKey;
    }
}
