/*
 * Wraps a credit balance query as a list of schemes. Each scheme gives a scheme id, a quota type,
 * one dimension number and the dimension values to look up. Valid on the list makes Bean
 * Validation check each SchemeInfo element's own constraints. A request passes only when the list
 * is non-empty and every non-null entry fills all four fields.
 */
package kd.scmc.ccm.webapi.dto;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import kd.bos.openapi.common.custom.annotation.ApiModel;
import kd.bos.openapi.common.custom.annotation.ApiParam;

@ApiModel
public class QueryCreditBalanceParam implements Serializable {

    @ApiParam(value = "方案信息列表（每个方案含维度编码和维度取值）", required = true)
    @NotNull
    @NotEmpty
    @Valid
    private List<SchemeInfo> schemes;

    public List<SchemeInfo> getSchemes() {
        return schemes;
    }

    public void setSchemes(List<SchemeInfo> schemes) {
        this.schemes = schemes;
    }

    /**
     * 方案信息（含维度编码和维度取值）
     */
    @ApiModel
    public static class SchemeInfo implements Serializable {
        @ApiParam(value = "方案ID", required = true)
        @NotNull
        private Long schemeId;

        /**
         * The annotation lists amount, days and overdueamt as the quota types, but only NotBlank
         * is checked, so other non-blank strings still pass.
         */
        @ApiParam(value = "信控形式 额度:amount, 天数:days, 逾期额度:overdueamt", required = true)
        @NotNull
        @NotBlank
        private String quotaType;

        @ApiParam(value = "维度编码", required = true)
        @NotNull
        @NotBlank
        private String dimensionNumber;

        /**
         * NotEmpty requires at least one value. The strings inside the list are not checked, so
         * blank or null elements pass.
         */
        @ApiParam(value = "维度取值列表", required = true)
        @NotNull
        @NotEmpty
        private List<String> dimensionValues;

        public Long getSchemeId() {
            return schemeId;
        }

        public void setSchemeId(Long schemeId) {
            this.schemeId = schemeId;
        }

        public String getQuotaType() {
            return quotaType;
        }

        public void setQuotaType(String quotaType) {
            this.quotaType = quotaType;
        }

        public String getDimensionNumber() {
            return dimensionNumber;
        }

        public void setDimensionNumber(String dimensionNumber) {
            this.dimensionNumber = dimensionNumber;
        }

        public List<String> getDimensionValues() {
            return dimensionValues;
        }

        public void setDimensionValues(List<String> dimensionValues) {
            this.dimensionValues = dimensionValues;
        }
    }
}
