package lu.cyvanex.spm.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Collections;

import static lu.cyvanex.spm.backend.Router.Access.SESSION;

/**
 * Stand-in for the bank's back end: the customer's feedback on the app (the rating dialog), and the
 * insights service: the insights contract (on/off), the insights status of a primary contract and the
 * objection to it, and the insights operations the insights widget asks for (init, inbox, an insight's
 * story, its rating and feedback), answered from the customer's seeded insights.
 */
final class InsightsApi {
    private final Bank bank;

    InsightsApi(Bank bank) {
        this.bank = bank;
    }

    void routes(Router r) {
        r.post(Router.MSG + "sendFeedback", SESSION, this::feedback)
                .post(Router.PROF + "contracts/get", SESSION, c -> Reply.json(contract(c)))
                .post(Router.PROF + "contracts/put", SESSION, c -> {
                    String status = c.need("contractStatus");
                    if (!status.equals("ACTIVE") && !status.equals("INACTIVE")) return Reply.error(400, "INVALID_CONTRACT_STATUS");
                    insights(c).put("contractStatus", status);
                    return Reply.json(contract(c));
                })
                .post(Router.CTR + "primaryContract/geniusStatus/get", SESSION, c -> {
                    bank.contract(c, c.need("primaryContract"));
                    return Reply.json(Json.obj("geniusStatus", insights(c).path("objected").asBoolean() ? "OBJECTED" : "ELIGIBLE"));
                })
                .post(Router.CTR + "primaryContract/createGeniusObjection", SESSION, c -> {
                    insights(c).put("objected", true);
                    return Reply.empty(200);
                })
                .post(Router.CTR + "insights/get", SESSION, this::insight);
    }

    private ObjectNode insights(Call c) {
        return (ObjectNode) bank.customer(c).get("insights");
    }

    private ObjectNode contract(Call c) {
        String status = insights(c).path("contractStatus").asText("NONEXISTENT");
        return Json.obj("clientNumber", c.session.userId, "contractStatus", status, "talviraContractStatus", status);
    }

    /** The rating dialog: the text and "n/5" in the body, the rate apart; stored, 204. */
    private Reply feedback(Call c) {
        ObjectNode f = c.json();
        int rate = f.path("rate").asInt(0);
        String body = Json.text(f, "body");
        if (rate < 0 || rate > 5) return Reply.error(400, "INVALID_RATE");
        if (rate == 0 && (body == null || body.trim().isEmpty())) return Reply.error(400, "EMPTY_FEEDBACK");
        String pc = Json.text(f, "primaryContract");
        if (pc != null) bank.contract(c, pc);
        Json.array(bank.customer(c), "feedbacks").add(Json.obj("primaryContract", pc, "body", body, "rate", rate, "at", Bank.now()));
        return Reply.empty(204);
    }

    /** The widget's operations, told apart by "type"; only for an active insights contract that is not objected. */
    private Reply insight(Call c) {
        ObjectNode in = insights(c);
        String type = c.need("type");
        String pc = c.need("primaryContract");
        bank.contract(c, pc);
        if (!"ACTIVE".equals(in.path("contractStatus").asText()) || in.path("objected").asBoolean()) return Reply.error(403, "INSIGHTS_NOT_ACTIVE");
        ArrayNode items = (ArrayNode) in.get("items");
        switch (type) {
            case "initTalvira":
                return Reply.json(Json.obj("ok", true, "type", type, "protocolVersion", Json.text(c.json(), "protocolVersion"),
                        "lang", Json.text(c.json(), "lang"), "unread", unread(items)));
            case "getInsights":
            case "getInboxInsights": {
                ArrayNode list = Json.arr(Collections.emptyList());
                for (JsonNode i : items) list.add(Json.pick(i, "id", "title", "category", "read"));
                return Reply.json(Json.obj("ok", true, "type", type, "ctxId", Json.text(c.json(), "ctxId"), "unread", unread(items), "insights", list));
            }
            case "getInsightDetails": {
                ObjectNode i = item(items, c.need("insightId"));
                i.put("read", true);
                return Reply.json(Json.obj("ok", true, "type", type, "insight", i));
            }
            case "getInsightRating":
                return Reply.json(Json.obj("ok", true, "type", type, "id", c.need("id"), "rating", item(items, c.need("id")).path("rating")));
            case "updateInsightRating": {
                int rating;
                try {
                    rating = Integer.parseInt(c.need("rating"));
                } catch (NumberFormatException e) {
                    return Reply.error(400, "INVALID_RATING");
                }
                if (rating < 1 || rating > 5) return Reply.error(400, "INVALID_RATING");
                item(items, c.need("id")).put("rating", rating);
                return Reply.json(Json.obj("ok", true, "type", type, "id", c.need("id"), "rating", rating));
            }
            case "updateInsightFeedback":
                Json.array(item(items, c.need("id")), "feedbacks").add(Json.obj("feedback", c.need("feedback"), "at", Bank.now()));
                return Reply.json(Json.obj("ok", true, "type", type, "id", c.need("id")));
            default:
                return Reply.error(400, "UNKNOWN_INSIGHTS_OPERATION");
        }
    }

    private static int unread(ArrayNode items) {
        int n = 0;
        for (JsonNode i : items) if (!i.path("read").asBoolean()) n++;
        return n;
    }

    private static ObjectNode item(ArrayNode items, String id) {
        for (JsonNode i : items) if (id.equals(Json.text(i, "id"))) return (ObjectNode) i;
        throw new Reply.Failure(Reply.error(404, "INSIGHT_NOT_FOUND"));
    }
}
