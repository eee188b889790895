/*
 * Holds a rule's outcome text and its id. The id can be set only from subclasses or classes in
 * this package.
 */
package com.fennevio.ia.internal;

public class Rule {

   private Long ruleId;

   public String outcome;

   protected final void setRuleId(Long id) {
       this.ruleId = id;
   }

   public final Long getRuleId() {
       return this.ruleId;
   }

   @Override
   public String toString() {
       return "Rule{" +
               "outcome='" + outcome + '\'' +
               ", ruleId=" + ruleId +
               '}';
   }
}
