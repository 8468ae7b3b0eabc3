// Stand-in for the NetEase IM SDK's TeamService (not served here): teams known in memory, with the names given them.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class TeamService {
    private final Map<String, Team> teams = new HashMap<>();
    /**
     * Not in the SDK: only a test sets it, to refuse team updates with that code (802: no permission). 0 lets them
     * succeed.
     */
    public int updateFailCode;

    public InvocationFuture<Void> updateTeam(String teamId, TeamFieldEnum field, Serializable value) {
        if (updateFailCode != 0) {
            return new InvocationFuture<Void>().answer(updateFailCode, null, null);
        }
        Team team = teams.get(teamId);
        if (team == null) {
            team = new Team(teamId);
            teams.put(teamId, team);
        }
        if (field == TeamFieldEnum.Name) {
            team.setName(value == null ? null : value.toString());
        }
        return new InvocationFuture<Void>().answer(ResponseCode.RES_SUCCESS, null, null);
    }

    /**
     * The team, or null while nothing is known of it.
     */
    public Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }
}
