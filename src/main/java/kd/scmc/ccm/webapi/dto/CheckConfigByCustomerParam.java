/*
 * Holds the three ids needed to look up credit configuration for one customer: customer,
 * settlement organization and currency. NotNull on each field rejects a request that lacks any of
 * them when Bean Validation runs.
 */
package kd.scmc.ccm.webapi.dto;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class CheckConfigByCustomerParam implements Serializable {
    /**
     * A boxed Long keeps an absent id as null, so NotNull can tell a missing id from zero.
     */
    @ApiParam(value = "客户ID", required = true)
    @NotNull
    private Long customerid;

    @ApiParam(value = "结算组织ID", required = true)
    @NotNull
    private Long settleorgid;

    @ApiParam(value = "币种ID", required = true)
    @NotNull
    private Long currencyid;

    public Long getCustomerid() {
        return customerid;
    }

    public Long getSettleorgid() {
        return settleorgid;
    }

    public Long getCurrencyid() {
        return currencyid;
    }

    public void setCustomerid(Long customerid) {
        this.customerid = customerid;
    }

    public void setSettleorgid(Long settleorgid) {
        this.settleorgid = settleorgid;
    }

    public void setCurrencyid(Long currencyid) {
        this.currencyid = currencyid;
    }
}
